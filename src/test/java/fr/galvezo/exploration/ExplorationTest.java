/*
 * Checks the search on small boards. With every sub-node explored, the highest-scoring first move
 * either takes an immediate win or blocks the opponent's. The random strategy keeps every action
 * at depths 0 and 1 but prunes at depth 2, while the root still gets one sub-node per free cell.
 */
package fr.galvezo.exploration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import fr.galvezo.model.Action;
import fr.galvezo.model.State;

class ExplorationTest
{
    private static Action bestAction(ExplorationStrategy strategy, String board)
    {
        SearchNode node = new Exploration(strategy).exploreLevel(State.fromString(board), -1);
        // The comparator swaps a and b, so min returns the sub-node with the highest score.
        return node.subNodes().stream().min((a, b) -> Double.compare(b.score(), a.score())).orElse(null).action();
    }

    /**
     * The first board has three 1s and two 2s, which gives player 2 the move; the second has two
     * of each, and player 2 would complete row 0 at column 2.
     */
    @Test
    void allSubNodesWinsAtOnceOrStopsTheOtherSide()
    {
        // player 2 to move wins at column 2, row 1
        assertEquals(new Action(2, 1), bestAction(DefaultStrategies.AllSubNodes, "110\n220\n100"));
        // player 1 to move must stop player 2 at column 2, row 0
        assertEquals(new Action(2, 0), bestAction(DefaultStrategies.AllSubNodes, "220\n100\n001"));
    }

    @Test
    void randomSubNodesPrunesBelowTheFirstLevel()
    {
        DefaultStrategies strategy = DefaultStrategies.RandomSubNodes;
        State state = new State(4);
        List<Action> actions = strategy.getPossibleActions(state);

        // An empty 4x4 board offers 16 actions, one per cell.
        assertEquals(16, actions.size());
        assertEquals(actions, strategy.actionsToExplore(actions, state, 0));
        assertEquals(actions, strategy.actionsToExplore(actions, state, 1));
        for (int i=0; i<20; i++)
        {
            // Each of the 20 draws at depth 2 must keep at least one action and drop at least one.
            int kept = strategy.actionsToExplore(actions, state, 2).size();
            assertTrue(kept >= 1 && kept <= 15, "kept " + kept);
        }
        // A lone action at depth 2 is dropped entirely.
        assertTrue(strategy.actionsToExplore(List.of(new Action(0, 0)), state, 2).isEmpty());

        assertEquals(16, new Exploration(strategy).exploreLevel(state, 200).subNodes().size());
    }
}
