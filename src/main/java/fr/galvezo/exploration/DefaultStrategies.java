/*
 * Supplies the two stock search strategies, which share move generation, reward propagation and
 * leaf detection and differ only in how many moves per node are expanded. getPossibleActions
 * yields one Action per empty cell. visitSearchNode marks a win or a full board as a leaf, and on
 * a win rewardNode adds a score to the leaf and ever-smaller shares to its ancestors.
 */
package fr.galvezo.exploration;

import fr.galvezo.model.Action;
import fr.galvezo.model.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public enum DefaultStrategies implements ExplorationStrategy
{
    AllSubNodes {
        @Override
        public List<Action> actionsToExplore(List<Action> actions, State state, int level) {
            return actions;
        }
    },

    RandomSubNodes {
        @Override
        public List<Action> actionsToExplore(List<Action> actions, State state, int level) {
            if (level <= 1 || actions.isEmpty())
            {
                return actions;
            }

            Random r = new Random();
            // Removes nb actions: for 5 actions nb is 1 to 4, leaving 1 to 4 actions; a single
            // action gives nb 1 and an empty list, which Exploration skips.
            int nb = actions.size() == 1 ? 1 : 1 + r.nextInt(actions.size() - 1);
            List<Action> res = new ArrayList<>(actions);
            while (nb-- > 0)
            {
                res.remove(r.nextInt(res.size()));
            }
            return res;
        }
    }
    ;

    /**
     * Default impl: returns all possible actions (one per blank cell)
     */
    public List<Action> getPossibleActions(State state)
    {
        List<Action> possibleActions = new ArrayList<>();

        int w = state.size();
        int h = state.size();

        for (int i=0; i<w; i++)
            for (int j=0; j<h; j++) {
                if (!state.hasPiece(i, j)) {
                    Action action = new Action(i, j);
                    // Inserting at index 0 reverses scan order, so the last empty cell in x-then-y
                    // order comes first.
                    possibleActions.add(0, action);
                }
            }

        return possibleActions;
    }

    /**
     * Default behaviour: reward recursively to the top with decreasing scores
     */
    public void rewardNode(SearchNode node, double amount, int winner)
    {
        rewardNodeRec(node, amount, winner, 0);
    }

    private void rewardNodeRec(SearchNode node, double amount, int winner, int level)
    {
        // The root has no rootNode, so its own score never changes; other nodes gain the amount
        // when the winner is the player to move at the root and lose it otherwise.
        if (node.rootNode() != null)
            node.setScore(node.score() + (winner == node.rootNode().state().turn() ? amount : -amount));

        if (node.parent() != null)
            rewardNodeRec(node.parent(), amount * 0.1, winner, level+1);
    }

    public boolean visitSearchNode(SearchNode node)
    {
        // compute winner for this node
        int winner = node.state().winner();
        // Needs a node with a parent; the winner is compared with the player who made the move
        // into this node, and a match counts as a winning leaf.
        if (winner == node.parent().state().turn())
        {
            rewardNode(node, 1, winner);
            return true;
        }

        // With no win, a full board is a draw leaf with no reward; otherwise the node stays open
        // for expansion.
        return node.state().isFull();
    }
}
