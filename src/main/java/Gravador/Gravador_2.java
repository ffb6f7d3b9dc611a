/*
 * Records sound from a capture line into a WAVE file, driven from the console. gravar builds a
 * 44.1 kHz, 16-bit, stereo, signed little-endian PCM line and hands it, with the target file, to a
 * SimpleAudioRecorder. It then waits for ENTER before starting and again before stopping.
 * Afterwards a dialog asks for a name, and the recorded file is renamed inside the recorder's
 * directory.
 */
package Gravador;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;
import javax.swing.JOptionPane;

public class Gravador_2 {

    private void criaAquivo(String diretorio, String palavra) {

        File wave = new File(diretorio + palavra + ".wav");
    }

    private void removerArquivo(String diretorio, String palavra) {
        File wave = new File(diretorio + palavra + ".wav");

        // The file is renamed to the same name with a 2 suffix, and only that renamed path is
        // deleted.
        wave.renameTo(new File(diretorio + palavra + "2.wav"));

        new File(diretorio + palavra + "2.wav").delete();
    }
 

    public void gravar(File file) {
        
        
        
      SimpleAudioRecorder simpleAudioRecorder = new SimpleAudioRecorder(getTargetDataLine(getInfo()),
        getAudioFileFormatType(), file);
        
        try {
            // read blocks until a key arrives; skip drops the rest of the typed line, including
            // the newline, so the next read waits for a fresh ENTER.
            System.in.read();
            System.in.skip(System.in.available());
        } catch (IOException e) {
            e.printStackTrace();
        }

        simpleAudioRecorder.start();
        System.err.println("Recording...");
        System.err.println("Press ENTER to stop the recording.");

        try {
            System.in.read();
            System.in.skip(System.in.available());
        } catch (IOException e) {
            e.printStackTrace();
        }

        simpleAudioRecorder.stopRecording();

        File fileTemp = simpleAudioRecorder.getFile();
      
        
        
        // Cancelling the dialog returns null, so the recording keeps its original name.
        String nomeDoArquivo = JOptionPane.showInputDialog("Nome do arquivo");
       
        
        if (nomeDoArquivo != null) {
            // For example, entering "casa" gives "casa.wav" in the recorder's directory.
            fileTemp.renameTo(new File(simpleAudioRecorder.getFileDir() + File.separator + nomeDoArquivo + ".wav"));
        }

        
    }

    public boolean sintetizadorDePalavra() {
        return false;
    }

    private AudioFormat getAudioFormat() {

        float sampleRate = 44100;
        
        // A frame is 4 bytes (2 channels × 16 bits), the frame rate equals the sample rate, and
        // false selects little-endian order.
        return new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, sampleRate, 16, 2, 4, sampleRate, false);
    }

    private DataLine.Info getInfo() {
        return new DataLine.Info(TargetDataLine.class, getAudioFormat());
    }

    private TargetDataLine getTargetDataLine(DataLine.Info info) {

        TargetDataLine targetDataLine = null;
        try {
            targetDataLine = (TargetDataLine) AudioSystem.getLine(info);
            targetDataLine.open(getAudioFormat());
        } catch (LineUnavailableException ex) {
            Logger.getLogger(Gravador_2.class.getName()).log(Level.SEVERE, null, ex);
            // A busy or missing line aborts gravar before any prompt is shown.
            throw new IllegalStateException(ex);
        }
        return targetDataLine;
    }

    private AudioFileFormat.Type getAudioFileFormatType() {
        return AudioFileFormat.Type.WAVE;
    }

    public void grava(File file) {
        gravar(file);
    }

    public static void main(String[] args) {
        // Needs one argument, the output path; with none, args[0] throws.
        new Gravador_2().gravar(new File(args[0]));
    }
}
