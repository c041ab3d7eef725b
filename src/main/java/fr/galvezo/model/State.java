/*
 * Represents a square board whose cells hold 0 for empty or a player number, with the winner
 * computed once at construction by scanning for a full column, row or diagonal of one player.
 * produceNextState copies the board and drops the current player's piece, whose number comes from
 * the count of filled cells, so play alternates 1, 2, 1, starting with 1. Cells are indexed [x][y]
 * with x the column, and toString and fromString use one text line per row.
 */
package fr.galvezo.model;

import java.util.Arrays;

/**
 * Représentation d'un état du jeu, immuable
 */
public class State
{
    private final int[][] board;
    private final int size; // square board
    private final int winner;

    public static State fromString(String string)
    {
        String[] parts = string.split("\n");
        int size = parts.length;

        int[][] board = new int[size][size];

        for (int i=0; i<size; i++)
            for (int j=0; j<size; j++)
                board[i][j] = string.charAt(j * (size+1) + i) - '0';

        return new State(board);
    }

    public State(int size)
    {
        this(new int[size][size]);
    }

    public State(int[][] board)
    {
        // The array is kept as given, not copied, so callers must not change it after
        // construction.
        this.board = board;
        size = board.length;
        winner = winner(board);
    }

    public int size()
    {
        return size;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        for (int j=0; j<size; j++)
        {
            for (int i=0; i<size; i++)
                sb.append(piece(i, j));

            if (j<size-1)
                sb.append("\n");
        }

        return sb.toString();
    }

    public int winner()
    {
        return winner;
    }

    /**
     * Produit un nouvel état à partir d'une action, en modifiant une copie de ce board avec la pièce du joueur actuel
     */
    public State produceNextState(Action action)
    {
        // An off-board action fails here on the array index before any message of its own.
        if (hasPiece(action.x(), action.y()))
            throw new RuntimeException("cannot add a piece here, already one ! x:" + action.x() + ", y" + action.y());

        if (winner > 0)
            throw new RuntimeException("cannot add a piece on a win state");

        if (nbBlankCells() == 0)
            throw new RuntimeException("cannot add a piece, no space left on device");

        // copier le board
        int[][] nextBoard = new int[size][size];
        for (int j=0; j<size; j++)
            for (int i=0; i<size; i++)
                nextBoard[i][j] = board[i][j];

        // ajouter la pièce au board
        int player = turn();
        piece(nextBoard, action.x(), action.y(), player);

        // produire le prochain état
        return new State(nextBoard);
    }

    public int turn()
    {
        // The filled-cell count sets the mover: 4 pieces on 3x3 leave 5 blanks, and 1 + 4 % 2 = 1,
        // so player 1 plays next.
        return 1 + (size * size - nbBlankCells()) % 2;
    }

    public boolean hasPiece(int x, int y)
    {
        return piece(x, y) > 0;
    }

    public int piece(int x, int y)
    {
        return piece(board, x, y);
    }

    public boolean isFull()
    {
        for (int i=0; i<size; i++)
            for (int j=0; j<size; j++)
                if (!hasPiece(i, j))
                    return false;
        return true;
    }

    public int nbBlankCells()
    {
        int count = 0;
        for (int i=0; i<size; i++)
            for (int j=0; j<size; j++)
                if (!hasPiece(i, j))
                    count++;
        return count;
    }

// Private static helpers

    private static int piece(int[][] board, int x, int y)
    {
        return board[x][y];
    }
    private static void piece(int[][] board, int x, int y, int value)
    {
        board[x][y] = value;
    }

    private static int winner(int[][] board)
    {
        int w = board.length;
        // Reads board[0], so an empty board throws; the checks run columns, then rows, then both
        // diagonals, and the first full line found is returned.
        int h = board[0].length;

        // check cols
        for (int i=0; i<w; i++)
        {
            int maybeWinner = playerWithNbAligned(board, i, 0, 0, 1, h);
            if (maybeWinner > 0)
                return maybeWinner;
        }

        // check rows
        for (int j=0; j<h; j++)
        {
            int maybeWinner = playerWithNbAligned(board, 0, j, 1, 0, w);
            if (maybeWinner > 0)
                return maybeWinner;
        }

        // descending
        int maybeWinner = playerWithNbAligned(board, 0, 0, 1, 1, w);
        if (maybeWinner > 0)
            return maybeWinner;

        // ascending
        maybeWinner = playerWithNbAligned(board, w-1, 0, -1, 1, w);
        if (maybeWinner > 0)
            return maybeWinner;

        return 0;
    }

    private static int playerWithNbAligned(int[][] board, int x, int y, int dx, int dy, int nb)
    {
        // Counts equal pieces from (x, y) along (dx, dy) and returns the player only when nb in a
        // row are reached, so only whole lines of board length win; for nb 1 the first step leaves
        // the board and the result is 0.
        int i = x, j = y;
        int piece = piece(board, i, j);
        if (piece == 0)
            return 0;

        int count = 1;
        i += dx;
        j += dy;
        while(i>=0 && i<board.length && j>=0 && j<board[0].length && piece(board, i, j) == piece)
        {
            count++;
            if (count == nb)
                return piece;

            i += dx;
            j += dy;
        }

        return 0;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Hash and equality use only the board contents, which also determine winner and size.
        result = prime * result + Arrays.deepHashCode(board);
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        State other = (State) obj;
        if (!Arrays.deepEquals(board, other.board)) return false;
        return true;
    }
}
