package com.elsadex.cpe.view;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Exposes only two properties: color through its getter alone and label through its setter alone.
 */
public class ColorChooserButtonBeanInfo extends SimpleBeanInfo
{
	Class beanClass = ColorChooserButton.class;

	/**
	 * While these names stay null, getIcon returns null for every type.
	 */
	String iconMono32x32Filename; // Monochrome 32x32 icon.  Can be null.

	String iconMono16x16Filename; // Monochrome 16x16 icon.  Can be null.

	String iconColor32x32Filename; // Color 32x32 icon.  Can be null.

	String iconColor16x16Filename; // Color 16x16 icon.  Can be null.

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			PropertyDescriptor color = new PropertyDescriptor("color", beanClass, "getColor", null);

			PropertyDescriptor label = new PropertyDescriptor("label", beanClass, null, "setLabel");

			// Put them all together in an array.
			PropertyDescriptor[] result = { color, label };

			return result;
		}
		catch (IntrospectionException ex)
		{
			ex.printStackTrace();
			// Callers get null instead of descriptors when one cannot be built.
			return null;
		}
	}

	/**
	 * Return an icon for the button, depending on the desired type/size.
	 *
	 * @param type
	 *            one of java.beans.BeanInfo.{ICON_COLOR_16x16, ICON_COLOR_32x32, ICON_MONO_16x16, ICON_MONO_32x32}
	 */
	public Image getIcon(int type)
	{
		switch (type)
		{
			case BeanInfo.ICON_COLOR_16x16:
				return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;

			case BeanInfo.ICON_COLOR_32x32:
				return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;

			case BeanInfo.ICON_MONO_16x16:
				return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;

			case BeanInfo.ICON_MONO_32x32:
				return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
		}

		// You get here if none of the 'cases' match.
		return null;
	}

}
