/*
 * Checks State's text form, line detection, turn order and move checks. Boards are written one row
 * per line, top row first, with a digit per cell for the player and 0 for empty, and piece takes
 * column then row.
 */
package fr.galvezo.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StateTest
{
    @Test
    void fromStringAndToStringRoundTrip()
    {
        State state = State.fromString("120\n000\n002");

        assertEquals("120\n000\n002", state.toString());
        // Row 0 is "120", so column 1 holds player 2's piece.
        assertEquals(2, state.piece(1, 0));
        assertEquals(2, state.piece(2, 2));
    }

    @Test
    void aFullLineWins()
    {
        assertEquals(1, State.fromString("120\n120\n100").winner()); // column
        assertEquals(2, State.fromString("110\n222\n100").winner()); // row
        assertEquals(1, State.fromString("120\n210\n001").winner()); // descending
        assertEquals(2, State.fromString("112\n020\n210").winner()); // ascending
        // A full board with no row, column or diagonal held by one player gives 0.
        assertEquals(0, State.fromString("121\n112\n212").winner());
    }

    @Test
    void turnsAlternateUntilTheBoardIsFull()
    {
        State state = new State(3);
        assertEquals(1, state.turn());

        State next = state.produceNextState(new Action(1, 2));
        assertEquals(2, next.turn());
        assertEquals(1, next.piece(1, 2));
        // The move returns a new state and leaves the original board empty.
        assertEquals("000\n000\n000", state.toString());

        // The cell at column 2, row 2 is still 0.
        assertFalse(State.fromString("121\n112\n210").isFull());
        assertTrue(State.fromString("121\n112\n212").isFull());
    }

    @Test
    void produceNextStateRefusesAnOccupiedCellAndAWonBoard()
    {
        State state = State.fromString("120\n000\n000");
        // The cell at column 1, row 0 already holds player 2's piece.
        assertThrows(RuntimeException.class, () -> state.produceNextState(new Action(1, 0)));

        State won = State.fromString("111\n220\n000");
        // The cell at column 2, row 2 is free, but player 1 already holds row 0, so the move is
        // refused anyway.
        assertThrows(RuntimeException.class, () -> won.produceNextState(new Action(2, 2)));
    }
}
