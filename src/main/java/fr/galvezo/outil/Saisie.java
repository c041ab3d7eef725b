package fr.galvezo.outil;

import java.util.Scanner;

/**
 * Saisie au clavier : un seul lecteur de System.in pour toute la partie
 */
public class Saisie
{
    /**
     * Bound to System.in when the class loads, so a later System.setIn is not seen.
     */
    private static final Scanner scanner = new Scanner(System.in);

    /**
     * Affiche la question et renvoie la ligne suivante tapée sur l'entrée standard
     */
    public static String saisie(String question)
    {
        System.out.println(question);
        return scanner.nextLine();
    }
}
