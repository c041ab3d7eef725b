/*
 * Hooks that Exploration calls for each expanded node: list moves, filter them by depth, and visit
 * each child, returning true for a leaf.
 */
package fr.galvezo.exploration;

import fr.galvezo.model.Action;
import fr.galvezo.model.State;

import java.util.List;

public interface ExplorationStrategy
{
    List<Action> getPossibleActions(State resolvedState);

    List<Action> actionsToExplore(List<Action> actions, State resolvedState, int level);

    void rewardNode(SearchNode searchNode, double reward, int winner);

    boolean visitSearchNode(SearchNode searchNode);

}
