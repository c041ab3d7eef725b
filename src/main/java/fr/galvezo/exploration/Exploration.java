/*
 * Builds a search tree breadth first from a given state. Nodes wait in a FIFO queue, and each
 * unfinished one asks the strategy for its moves, filters them, and creates a child per kept move.
 * The strategy's visitSearchNode marks leaves, which are collected, while other children join the
 * queue. The search stops when the queue empties or the time budget runs out, and the root is
 * returned so callers can read the scores the strategy left on the tree.
 */
package fr.galvezo.exploration;

import fr.galvezo.model.Action;
import fr.galvezo.model.State;

import java.util.ArrayList;
import java.util.List;

public class Exploration
{
    private ExplorationStrategy strategy;

    public Exploration(ExplorationStrategy strategy)
    {
        this.strategy = strategy;
    }

    public SearchNode exploreLevel(State state, long timeout)
    {
        // A negative timeout disables the deadline, as the loop test shows.
        long end = System.currentTimeMillis() + timeout;

        List<SearchNode> winners = new ArrayList<>();
        List<SearchNode> nodes = new ArrayList<>();
        SearchNode rootNode = new SearchNode(state);
        nodes.add(rootNode);

        int nb =0;

        while(!nodes.isEmpty() && (timeout < 0 || System.currentTimeMillis() < end))
        {
            // Taking from the head and appending at the tail makes the order breadth first, so
            // shallow moves are all expanded before deeper ones when time runs short.
            SearchNode node = nodes.remove(0);

            // get state
            State resolvedState = node.state();
            // Finished states are not expanded; under the default strategies such children never
            // enter the queue, so this mainly stops a finished root.
            if (resolvedState.winner() != 0 || resolvedState.isFull())
                continue;

            // nb counts expanded states for the ratio printed at the end.
            nb++;

            // get possible actions
            List<Action> possibleActions = strategy.getPossibleActions(resolvedState);
            if (possibleActions == null || possibleActions.isEmpty())
                break;

            // filter actions based on strategy
            List<Action> actionsToExplore = strategy.actionsToExplore(possibleActions, resolvedState, node.level());
            if (actionsToExplore == null || actionsToExplore.isEmpty())
                continue;

            // try all the possible actions
            for (Action action : actionsToExplore)
            {
                // produce next state
                State nextStateToExplore = resolvedState.produceNextState(action);
                // The constructor links nextNode into node's subNodes, which is how the caller
                // later finds the root's children.
                SearchNode nextNode = new SearchNode(node, rootNode, action, nextStateToExplore);

                // visit new state and compute winner state actions
                boolean isLeaf = strategy.visitSearchNode(nextNode);
                if (isLeaf)
                {
                    winners.add(nextNode);
                    if (winners.size() % 10000 == 0)
                        System.out.println("found " + winners.size() + " so far...");
                } else {
                    nodes.add(nextNode);
                }
            }
        }

        // If no state was expanded, nb is 0 and the double division prints NaN; the count includes
        // draw leaves as well as wins.
        System.out.println("Found " + winners.size() + " winner state-actions in " + nb + " states ! ratio = " + ((double)winners.size() / nb));

        return rootNode;
    }
}
