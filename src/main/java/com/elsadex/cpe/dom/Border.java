/*
 * Stores a chart border's settings as attributes of one XML element and converts between them and
 * Swing border objects. The type attribute selects the kind of border. A title attribute counts
 * only for type "titled", and a raised flag only for "etched" or "bevel", so those getters fall
 * back to "Title" and false otherwise. setBorder reads a Swing border into attributes, getBorder
 * builds a new one from them, populate fills in missing attributes, and output writes the element
 * as one self-closing tag.
 */
package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Element;

public class Border extends AbstractChartElement {

  public final String DEFAULT_BORDER_TYPE="empty";

  public Border(Element node) {
    super(node);
  }
  public final boolean hasType() {
    return hasAttribute("type");
  }
  public final void addType(String sType) {
    if (!hasType())
      addAttribute("type", sType);
  }

  /**
   * An element with no type attribute reports "none", which getBorder and check treat separately
   * from "empty".
   */
  public final String getType() {
    String border=null;
    if (hasType()==true){
      border=getAttributeValue("type");
    }else{
      border="none";
    }
    return border;
  }
  public final boolean isRaisable(){
    if (getType().equalsIgnoreCase("etched")
      ||getType().equalsIgnoreCase("bevel")){
      return true;
    }
    return false;
  }
  public final boolean isTitled(){
    if (getType().equalsIgnoreCase("titled"))
      return true;
    else return false;
  }

  public final void setType(String type){
    if (hasType()) {
      setAttributeValue("type",type);
    }
    else{
      addType(type);
    }
  }
  public final boolean hasTitle(){
    // The title depends on the type, so a title attribute left behind after the type changes to
    // "bevel" reads as absent.
    return (hasType()&&getType().equalsIgnoreCase("titled")&&hasAttribute("title"));
  }
  public final void addTitle(String type){
    if (!hasTitle())
      addAttribute("title",type);
  }
  public final String getTitle(){
    return (hasTitle()?(getAttributeValue("title")):"Title");
  }
  public final void setTitle(String title){
    if (hasTitle())
      setAttributeValue("title",title);
    else{
      addTitle(title);
    }
  }
  public final boolean hasRaised(){
    return (isRaisable()&& hasAttribute("raised"));
  }

  public final void addRaised(boolean raised){
    if (!hasRaised()){
      String raisedStr=(raised?"true":"false");

      addAttribute("raised",raisedStr);
    }
  }

  public final boolean isRaised(){
    return (hasRaised())?getBoolean("raised"):false;
  }
  public final void setRaised(boolean raised){
    if (hasRaised()){
      setBoolean("raised",raised);
    }
    else{
      addRaised(raised);
    }

  }
  /**
   * With no type the element gets "empty". A titled border without a title gets "unknown", and an
   * etched or bevel border without a raised flag gets false.
   */
  public void populate() {
    if (!hasType()){
      addType(DEFAULT_BORDER_TYPE);
      setRaised(true);
    }

    if (isTitled()){
      if (!hasTitle())
        addTitle("unknown");
    }
    if (isRaisable()){
      if (!hasRaised()) addRaised(false);
    }
  }

  public boolean check(){
    boolean ans =false;
    // For example, type "line" with no other attributes gives false, while "none" gives true.
    if (getType().equalsIgnoreCase("none")||hasTitle()
        || hasRaised()){
      ans =true;
    }
    return ans;
  }

  /**
   * Maps the Swing border's class to a type, testing the classes in this order. A LineBorder keeps
   * only its type, so its colour and thickness are not stored, and any other class becomes
   * "empty". The type is set before the title or raised flag because hasTitle and hasRaised
   * consult the type when choosing between updating and adding the attribute.
   */
  public void setBorder (javax.swing.border.Border border){
    if (border instanceof EmptyBorder){
      setType("empty");
    }else{
      if (border instanceof TitledBorder){
        setType("titled");
        setTitle(((TitledBorder)border).getTitle());
      }else{
        if (border instanceof EtchedBorder){
          setType("etched");
          int etch =((EtchedBorder)border).getEtchType();
          // An etch type of RAISED gives raised true, and LOWERED gives false.
          boolean raised = (etch == EtchedBorder.RAISED);
          setRaised(raised);
        }else{
        if (border instanceof BevelBorder){
          setType("bevel");
          int etch =((BevelBorder)border).getBevelType();
          boolean raised = (etch == EtchedBorder.RAISED);
          setRaised(raised);
        }else{
          if (border instanceof LineBorder){
            setType("line");
          }else{
            setType("empty");
          }
        }

        }
      }
    }
  }
  /**
   * Each call builds a new border. "none", "empty" and any unrecognised type give a one-pixel
   * EmptyBorder, and "line" always becomes a dark grey LineBorder.
   */
  public javax.swing.border.Border getBorder(){
    javax.swing.border.Border border=null;

    if (hasType() && getType().equalsIgnoreCase("etched")){
      border=new  EtchedBorder(isRaised()?EtchedBorder.RAISED:EtchedBorder.LOWERED);
    } else{
      if (hasType() && getType().equalsIgnoreCase("bevel")){
        border=new BevelBorder(isRaised()?BevelBorder.RAISED:BevelBorder.LOWERED);
      }else{
        if (hasType() && getType().equalsIgnoreCase("titled")){

          border=new TitledBorder(getTitle());
        }else{
          if (hasType() && getType().equalsIgnoreCase("line")){
            border=new LineBorder(java.awt.Color.darkGray);
          }
          else
          {
            border=new EmptyBorder(1,1,1,1);

          }
        }
      }
    }
    return border;
  }

  /**
   * Only the attributes that matter for the type are written, for example type="bevel"
   * raised="false". The title goes through escape.
   */
  public void output(String sTab,Writer out) throws IOException{
    String attributes="type=" + "\"" + getType() + "\"";
    if (isTitled()){
      attributes+=" title=\"" + escape(getTitle())+"\"";
    }
    else{
      if (isRaisable()){
        attributes+=" raised=\"" + isRaised()+"\"";
      }
    }

    out.write(sTab + "<border" + " " +  attributes +"/>\n");
  }
}
