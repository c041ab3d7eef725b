/*
 * Holds one node of the search tree: the state reached, the action that led to it, links to its
 * parent and to the tree's root, its children and a mutable score that reward propagation updates.
 * Creating a node with a parent appends it to that parent's children, so the tree grows as nodes
 * are built. The root alone has a null parent, root and action.
 */
package fr.galvezo.exploration;

import fr.galvezo.model.Action;
import fr.galvezo.model.State;

import java.util.ArrayList;
import java.util.List;

public class SearchNode
{
    private final SearchNode parent;
    private final Action action;
    final State state;
    private final SearchNode rootNode;
    private double score = 0.0;
    private final List<SearchNode> subNodes = new ArrayList<>();

    public SearchNode(State state)
    {
        this(null, null, null, state);
    }

    public SearchNode(SearchNode parent, SearchNode rootNode, Action action, State state)
    {
        this.parent = parent;
        this.state = state;
        this.action = action;
        this.rootNode = rootNode;

        if (parent != null)
            parent.subNodes.add(this);
    }

    public double score()
    {
        return score;
    }

    public void setScore(double score)
    {
        this.score = score;
    }

    public SearchNode rootNode() {
        return rootNode;
    }

    public Action action()
    {
        return action;
    }

    public SearchNode parent()
    {
        return parent;
    }

    public List<SearchNode> subNodes()
    {
        return subNodes;
    }

    public String toString() {
        return "SearchNode action:" + action + " score:" + score;
    }

    public State state() {
        return state;
    }

    /**
     * Depth is recounted by walking parents on each call, so the root is 0 and its children are 1.
     */
    public int level()
    {
        int level = 0;
        SearchNode cur = parent;
        while (cur != null)
        {
            level++;
            cur = cur.parent();
        }
        return level;
    }
}
