package com.telreza.telreza;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * FlowLayout subclass that fully supports wrapping of components.
 */
public class WrapLayout extends FlowLayout {
  private Dimension preferredLayoutSize;

  public WrapLayout() {
      super();
  }

  public WrapLayout(int align) {
      super(align);
  }

  public WrapLayout(int align, int hgap, int vgap) {
      super(align, hgap, vgap);
  }

  /**
   * Returns the preferred dimensions for this layout given the *visible* components in the specified target container.
   *
   * @param target The component which needs to be laid out
   * @return The preferred dimensions to lay out the subcomponents of the specified container
   */
  public Dimension preferredLayoutSize(Container target) {
      return layoutSize(target, true);
  }

  /**
   * Returns the minimum dimensions needed to layout the *visible* components of the specified target container.
   *
   * @param target The component which needs to be laid out
   * @return The minimum dimensions to lay out the subcomponents of the specified container
   */
  @Override
  public Dimension minimumLayoutSize(Container target) {
      Dimension minimum = layoutSize(target, false);
      // Dropping hgap+1 from the minimum width lets the container shrink below one full row.
      minimum.width -= getHgap() + 1;
      return minimum;
  }

  /**
   * Returns the minimum or preferred dimension needed to layout the *visible* components of the specified target
   * container.
   *
   * @param target  the component which needs to be laid out
   * @param preferred true = calculate the preferred size; false = calculate the minimum size
   *
   * @return the dimension to lay out the subcomponents of the specified container
   */
  private Dimension layoutSize(Container target, boolean preferred) {
      synchronized (target.getTreeLock()) {
          // A width of 0 means the container has not been sized yet, so allow unlimited width.
          int targetWidth = target.getSize().width;

          // If the width is unknown, everything is placed on one row.
          if (targetWidth == 0) {
              targetWidth = Integer.MAX_VALUE;
					}

          int hgap = getHgap();
          int vgap = getVgap();
          Insets insets = target.getInsets();
          // The gap is counted on both sides as well as between components, matching FlowLayout.
          int horizontalInsetsAndGap = insets.left + insets.right + hgap * 2;
          int maxWidth = targetWidth - horizontalInsetsAndGap;

          Dimension dim = new Dimension(0, 0);
          int rowWidth = 0;
          int rowHeight = 0;
          int nmembers = target.getComponentCount();

          for (int i = 0; i < nmembers; i++) {
              Component m = target.getComponent(i);

              // Hidden components take no space and do not cause a wrap.
              if (m.isVisible()) {
                  Dimension d = preferred ? m.getPreferredSize() : m.getMinimumSize();
                  // The row wraps before adding a component that would overflow it; an oversized
                  // component still gets a row to itself.
                  if (rowWidth + d.width > maxWidth) {
                      addRow(dim, rowWidth, rowHeight);
                      rowWidth = 0;
                      rowHeight = 0;
                  }

                  // Gaps go only between components in a row, not before the first.
                  if (rowWidth != 0) {
                      rowWidth += hgap;
                  }

                  rowWidth += d.width;
                  rowHeight = Math.max(rowHeight, d.height);
              }
          }

          // The last row is still open after the loop and has to be added here.
          addRow(dim, rowWidth, rowHeight);
          dim.width += horizontalInsetsAndGap;
          dim.height += insets.top + insets.bottom + vgap * 2;

          //	When using a scroll pane or the DecoratedLookAndFeel we need to make sure the preferred
          //	size is less than the size of the target containter so shrinking the container size
          //	works correctly.  Removing the horizontal gap is an easy way to do this.
          Container scrollPane = SwingUtilities.getAncestorOfClass(JScrollPane.class, target);

          // Keeps the preferred width below the viewport width so a scroll pane can shrink it
          // again; e.g. with hgap 5 the width drops by 6.
          if (scrollPane != null && target.isValid()) {
              dim.width -= (hgap + 1);
          }

          return dim;
      }
  }

  /**
   * A new row has been completed. Use the dimensions of this row to update the preferred size for the container.
   *
   * @param dim update the width and height when appropriate
   * @param rowWidth the width of the row to add
   * @param rowHeight the height of the row to add
   */
  private void addRow(Dimension dim, int rowWidth, int rowHeight) {
      dim.width = Math.max(dim.width, rowWidth);

      // The vertical gap goes between rows, so the first row adds none.
      if (dim.height > 0) {
          dim.height += getVgap();
      }

      dim.height += rowHeight;
  }
}
