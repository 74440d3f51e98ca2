// Stand-in of the portal host: an action a widget supports.
package com.lanvebex.PPRNBregistry.action.interfaces;

public interface ActionDescription
{
	public String getLabel();

	public String[] getTypes();

	public String getMethodActionName();

	public int getInputType();
}
