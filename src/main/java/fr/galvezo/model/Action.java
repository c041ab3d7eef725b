package fr.galvezo.model;

/**
 * Une action, immuable : poser la pièce du joueur actuel en colonne x, ligne y
 */
public record Action(int x, int y)
{
}
