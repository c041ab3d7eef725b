/*
 * Runs a console game on a 3-by-3 board where player 1 types moves and player 2 is chosen by a
 * timed search. Each loop pass prints the board, then either parses a two-digit input or explores
 * from the current state and plays the root child with the highest score. The loop ends once the
 * state has a winner or a full board, and then the final board and winner are printed.
 */
package fr.galvezo;

import fr.galvezo.exploration.DefaultStrategies;
import fr.galvezo.exploration.Exploration;
import fr.galvezo.exploration.SearchNode;
import fr.galvezo.model.Action;
import fr.galvezo.model.State;
import fr.galvezo.outil.Saisie;

public class Application
{
    public static void main( String[] args )
    {
        State currentState = new State(3);

        // Boards up to 3 wide are searched over every move; larger ones would prune random moves
        // from level 2 on.
        Exploration exploration = new Exploration(currentState.size() <= 3 ? DefaultStrategies.AllSubNodes : DefaultStrategies.RandomSubNodes);

        while (currentState.winner() == 0 && !currentState.isFull()) {
            System.out.println(currentState);

            // turn() derives the mover from the piece count, so on the empty board player 1, the
            // typed input, moves first.
            int turn = currentState.turn();

            if (turn == 1) {
                String saisie = Saisie.saisie("\nWhere do you want to play " + turn + "?");

                // Input is two digits, column then row, e.g. "12" plays x=1, y=2; any other input,
                // an off-board or occupied cell is refused and asked again. Only one digit per
                // coordinate is read.
                try {
                    int x = Integer.parseInt(saisie.substring(0, 1));
                    int y = Integer.parseInt(saisie.substring(1, 2));

                    Action action = new Action(x, y);

                    currentState = currentState.produceNextState(action);
                }
                catch (RuntimeException e) {
                    // Bad digits, short input, an off-board index and an occupied cell all arrive
                    // here as RuntimeException subclasses.
                    System.out.println("Invalid move: " + e.getMessage());
                }
            }
            else {
                System.out.println("Thinking...");

                // do the exploration
                SearchNode node = exploration.exploreLevel(currentState, 1 * 3000);

                // find the best answer
                SearchNode bestChoice = node.subNodes().stream().min((a, b) -> Double.compare(b.score(), a.score())).orElse(null);
                // The comparator is reversed, so min returns the child with the highest score: the
                // move whose subtree gathered the most reward for the player to move.
                Action action = bestChoice.action();

                System.out.println("Selected action: " + action);
                currentState = currentState.produceNextState(action);
            }
        }

        System.out.println(currentState);
        // A winner of 0 here means the board filled with no line.
        System.out.println("Jeu terminé, joueur gagnant: " + currentState.winner());
    }
}
