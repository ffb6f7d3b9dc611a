/*
 * Runs the recorder end to end under JUnit. grava replaces System.in with a pipe so it can press
 * ENTER, and runs the recording code on its own thread. Between the two presses it plays a tone,
 * then answers the open JOptionPane on the Swing thread. The tests check that a given name yields
 * a loud stereo WAV of that name, and that cancelling keeps the first name.
 */
package Gravador;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Gravador_2Test {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    // ENTER (CRLF), a 440 Hz tone of 1 s into the null sink, ENTER, then nome in the dialog (null cancels).
    private void grava(Runnable gravacao, String nome) throws Exception {
        PipedOutputStream teclado = new PipedOutputStream();
        System.setIn(new PipedInputStream(teclado));
        Thread gravador = new Thread(gravacao);
        gravador.start();
        teclado.write("\r\n".getBytes());
        AudioFormat formato = new AudioFormat(44100, 16, 2, true, false);
        SourceDataLine alto = AudioSystem.getSourceDataLine(formato);
        alto.open(formato);
        alto.start();
        // One second is 44100 frames of 2 channels by 2 bytes, which makes 176400 bytes.
        byte[] som = new byte[176400];
        for (int i = 0; i < som.length; i += 2) {
            // i / 4 is the frame index, so i = 0 and 2 give both channels of frame 0 the same
            // sample; each sample is stored low byte first.
            short v = (short) (8000 * Math.sin(i / 4 * 2 * Math.PI * 440 / 44100));
            som[i] = (byte) v;
            som[i + 1] = (byte) (v >> 8);
        }
        alto.write(som, 0, som.length);
        alto.drain();
        alto.close();
        // The pause lets the recorder capture the sound before the second ENTER stops it.
        Thread.sleep(2000);
        teclado.write('\n');
        JOptionPane dialogo = null;
        // Polls every 100 ms until a JDialog is showing, then takes its first content component as
        // the option pane.
        while (dialogo == null) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog) {
                    dialogo = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
        }
        JOptionPane resposta = dialogo;
        // The pane is changed on the event thread, and setting its value closes the dialog with
        // that answer.
        EventQueue.invokeAndWait(() -> {
            resposta.setInputValue(nome);
            resposta.setValue(JOptionPane.OK_OPTION);
        });
        gravador.join();
    }

    @Test(timeout = 30000)
    public void gravaEDaONome() throws Exception {
        File gravado = new File(pasta.getRoot(), "gravacao.wav");
        grava(() -> Gravador_2.main(new String[] {gravado.getPath()}), "minha voz");
        assertFalse(gravado.exists());
        AudioInputStream entrada = AudioSystem.getAudioInputStream(new File(pasta.getRoot(), "minha voz.wav"));
        assertEquals(44100, entrada.getFormat().getSampleRate(), 0);
        assertEquals(2, entrada.getFormat().getChannels());
        byte[] b = entrada.readAllBytes();
        int pico = 0;
        for (int i = 0; i < b.length; i += 2) {
            // Rebuilds each signed little-endian sample; a peak above 4000, half the tone's 8000,
            // shows the tone was recorded.
            pico = Math.max(pico, Math.abs((short) ((b[i] & 0xff) | b[i + 1] << 8)));
        }
        assertTrue(pico > 4000);
    }

    @Test(timeout = 30000)
    public void cancelarMantemONome() throws Exception {
        File gravado = new File(pasta.getRoot(), "gravacao.wav");
        grava(() -> new Gravador_2().grava(gravado), null);
        assertTrue(gravado.exists());
        assertFalse(new File(pasta.getRoot(), "null.wav").exists());
    }
}
