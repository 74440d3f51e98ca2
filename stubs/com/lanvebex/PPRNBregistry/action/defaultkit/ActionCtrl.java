// Stand-in of the portal host: what runs an action: a target, its type, mode, frame and arguments.
package com.lanvebex.PPRNBregistry.action.defaultkit;

import com.lanvebex.PPRNBregistry.action.interfaces.ActionCtrlIF;

import java.util.Arrays;

public class ActionCtrl implements ActionCtrlIF
{
	private String _target;
	private int _type;
	private int _mode;
	private String _frame;
	private String[] _args;

	public ActionCtrl(String target, int type, int mode, String frame, String[] args)
	{
		_target = target;
		_type = type;
		_mode = mode;
		_frame = frame;
		_args = args;
	}

	public String toString()
	{
		return "ActionCtrl " + _target + " type " + _type + " mode " + _mode + " frame " + _frame + " args " + Arrays.toString(_args);
	}
}
