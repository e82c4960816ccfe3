/*
 * Builds the four board edges as single-segment physical objects. Their lengths come from the
 * maximum board width and height in GameOptions. The top wall lies at y 0 and the bottom wall at
 * the maximum height. Because the constructor is private, the static getters are the only way to
 * create one.
 */
package gb.backend;

import gb.GameOptions;
import gb.RepInvException;
import gb.physics.LineSegment;

import java.util.Vector;

/**
 * A single outer wall of the board, held as a PhysicalObject made of one
 * LineSegment.
 */
public class OuterWall extends PhysicalObject
{

	private OuterWall(LineSegment wall)
	{
		super();
		physicalShapes = new Vector();
		physicalShapes.add(wall);
		// The check confirms that exactly one LineSegment is present.
		checkRep();
	}

	public void doAction()
	{
	}

	public static OuterWall getLeftWall()
	{
		LineSegment wall = new LineSegment(0, 0, 0, GameOptions
				.getMaxBoardHeight());
		return new OuterWall(wall);
	}

	public static OuterWall getRightWall()
	{
		LineSegment wall = new LineSegment(GameOptions.getMaxBoardWidth(), 0,
				GameOptions.getMaxBoardWidth(), GameOptions
						.getMaxBoardHeight());
		return new OuterWall(wall);
	}

	public static OuterWall getBottomWall()
	{
		// The bottom edge lies at the maximum board height, which is where getEnergy's potential
		// energy reaches zero.
		LineSegment wall = new LineSegment(0, GameOptions
				.getMaxBoardHeight(), GameOptions.getMaxBoardWidth(),
				GameOptions.getMaxBoardHeight());
		return new OuterWall(wall);
	}

	public static OuterWall getTopWall()
	{
		LineSegment wall = new LineSegment(0, 0, GameOptions.getMaxBoardWidth(),
				0);
		return new OuterWall(wall);
	}

	void checkRep()
	{
		super.checkRep();
		if (getPrimativeShapes().size() != 1)
		{
			throw new RepInvException("more than one thing in primatives...");
		}
		if (!((getPrimativeShapes().iterator().next()) instanceof LineSegment))
		{
			throw new RepInvException("Not a linesegment");
		}
	}
}
