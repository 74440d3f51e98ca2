// Stand-in of the portal host: what runs an action.
package com.lanvebex.PPRNBregistry.action.interfaces;

public interface ActionCtrlIF
{
}
