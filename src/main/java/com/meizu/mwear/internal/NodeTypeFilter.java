/*
 * Filters a node list down to the nodes whose type equals the given type, returning the same list
 * object.
 */
package com.meizu.mwear.internal;

import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.sdk.Node;

import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public final class NodeTypeFilter
implements Function<List<Node>, List<Node>>
{
  private final NodeProtos$NodeType type;

  public NodeTypeFilter(NodeProtos$NodeType type) {
    this.type = type;
  }

  public List<Node> apply(List<Node> nodes) {
    // Iterator.remove mutates the input, so the list must support removal; an unmodifiable list
    // throws UnsupportedOperationException.
    for (Iterator<Node> iterator = nodes.iterator(); iterator.hasNext();) {
      if (!iterator.next().getType().equals(this.type)) {
        iterator.remove();
      }
    }
    return nodes;
  }
}
