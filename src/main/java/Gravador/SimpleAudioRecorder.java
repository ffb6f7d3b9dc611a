/*
 * Records audio from a TargetDataLine into a file on a background thread. start starts capture on
 * the line, then launches run, which writes the line's stream to the file in the given type.
 * stopRecording stops and closes the line, which ends that stream, then waits for the write to
 * finish.
 */
package Gravador;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.TargetDataLine;

public class SimpleAudioRecorder extends Thread {

    private final TargetDataLine line;
    private final AudioFileFormat.Type tipo;
    private final File file;

    public SimpleAudioRecorder(TargetDataLine line, AudioFileFormat.Type tipo, File file) {
        this.line = line;
        this.tipo = tipo;
        this.file = file;
    }

    @Override
    public void start() {
        // The line starts before the thread, so capture is running by the time run begins reading.
        line.start();
        super.start();
    }

    @Override
    public void run() {
        try {
            AudioSystem.write(new AudioInputStream(line), tipo, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopRecording() {
        line.stop();
        line.close();
        try {
            // Waiting here means the file is fully written when stopRecording returns.
            join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public File getFile() {
        return file;
    }

    public String getFileDir() {
        return file.getAbsoluteFile().getParent();
    }
}
