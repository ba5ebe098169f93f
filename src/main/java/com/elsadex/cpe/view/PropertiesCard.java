/*
 * Holds named property panels in a CardLayout and shows one at a time; showCard refreshes a panel
 * from its chart object before revealing it.
 */
package com.elsadex.cpe.view;

import com.elsadex.cpe.ChartStylesConstants;

import java.awt.CardLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class PropertiesCard extends JPanel
                            implements ChartStylesConstants
{

  private Map panels;
  private Map displayed;

  public PropertiesCard()
  {
    panels = new HashMap();
    displayed = new HashMap();
    this.setLayout(new CardLayout());
    // The blank "Empty" card is added first, so CardLayout shows it until showCard picks another.
    this.add(new JPanel(),"Empty");
  }

  public void showCard(String name)
  {
    boolean shown = false;
    // The displayed map makes a panel refresh on its first showing only, but AxesPanel and
    // ViewPanel also refresh on every later showing. An unknown name refreshes nothing, and
    // CardLayout keeps the current card.
    if (panels.containsKey(name) && !displayed.containsKey(name))
    {
      ((AbstractPropertiesPanel) panels.get(name)).updatePanel();
      displayed.put(name,Boolean.TRUE);
      shown = true;
    }
    if (panels.get(name) instanceof AxesPanel && !shown)
    {
      //if the user selected the axes panel need to update it
      ((AbstractPropertiesPanel) panels.get(name)).updatePanel();
    }
    if (panels.get(name) instanceof ViewPanel && !shown)
    {
      //if user selects the view panel it need to be updated
      ((AbstractPropertiesPanel) panels.get(name)).updatePanel();
    }
    ((CardLayout) this.getLayout()).show(this,name);
  }

  public void add(AbstractPropertiesPanel panel, String name)
  {
    super.add(panel,name);
    panels.put(name,panel);
  }

  /**
   * Both maps end up null, so calling add or showCard after this throws NullPointerException.
   */
  public void cleanUpItems()
  {
    ((ViewPanel) panels.get("Metric Stats-general")).cleanUpItems();
    ((ViewPanel) panels.get("Baseline-general")).cleanUpItems();
    panels.clear();
    displayed.clear();
    panels = null;
    displayed = null;
  }

}
