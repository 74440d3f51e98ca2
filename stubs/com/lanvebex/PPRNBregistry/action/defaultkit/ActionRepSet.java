// Stand-in of the portal host: the actions offered on an object.
package com.lanvebex.PPRNBregistry.action.defaultkit;

import java.util.Vector;

public class ActionRepSet
{
	private Vector _reps = new Vector();

	public void addActionRep(ActionRep rep)
	{
		_reps.addElement(rep);
	}

	public Vector getActionReps()
	{
		return _reps;
	}
}
