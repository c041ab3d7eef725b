/*
 * Plays one full console game through Application.main with scripted keyboard input and captured
 * output, then checks that the printout ends with the final board and player 1 named as winner.
 */
package fr.galvezo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ApplicationTest
{
    @Test
    void playsAWholeGameFromTheConsoleAskingAgainAfterABadMove()
    {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try
        {
            // Saisie's static Scanner wraps System.in as it is when that class first loads, so the
            // scripted input has to be in place before anything uses Saisie.
            System.setIn(new ByteArrayInputStream("x\n0\n33\n00\n00\n22\n02\n01\n".getBytes()));
            System.setOut(new PrintStream(printed, true));
            Application.main(new String[0]);
        }
        finally
        {
            System.setIn(in);
            System.setOut(out);
        }

        // Read as column then row, the typed moves 00, 22, 02 and 01 match player 1's pieces in
        // the final board, so the earlier lines and the repeated 00 must be asked again; column 0
        // full of 1s gives the win.
        assertTrue(printed.toString().endsWith("102\n120\n121\nJeu terminé, joueur gagnant: 1\n"), printed.toString());
    }
}
