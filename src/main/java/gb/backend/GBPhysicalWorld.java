/*
 * Simulates balls moving under gravity among fixed objects and rotating pivot objects. Balls,
 * fixed objects and pivots are kept in three separate lists, alongside an energy list that runs
 * parallel to the ball list. advanceTime repeatedly finds the earliest collision over all balls
 * and moves every ball up to that moment. It then resolves that one collision and turns the
 * pivots. After each ball moves, getNewVelocity adds gravity and uses the ball's recorded energy
 * to limit any gain in speed.
 */
package gb.backend;

import gb.GameOptions;
import gb.physics.Angle;
import gb.physics.Circle;
import gb.physics.Geometry;
import gb.physics.LineSegment;
import gb.physics.Vect;

import java.util.Iterator;
import java.util.Vector;

/**
 * A world of physical objects, including collisions. This class is aware of
 * which physical objects are fixed (i.e. in static locations) and which are
 * mobile (i.e. knows about other balls). It is aware of Gravity.
 */
public class GBPhysicalWorld implements PhysicalWorld
{
	private Vector fixedobjs = new Vector();
	private Vector mobileobjs = new Vector();
	private Vector pivotobjs = new Vector();
	/**
	 * Receives movement and collision alerts. The no-argument constructor leaves this null, so
	 * setPhysGizComm must be called before advanceTime runs with any ball or any turning pivot.
	 */
	private GizmoWorld physgizcomm;
	/**
	 * Holds one Double energy per ball, at the same index as that ball in mobileobjs.
	 * addMobileObject and removePhysicalObject keep the two lists aligned.
	 */
	private Vector evector = new Vector();

	public GBPhysicalWorld()
	{
		super();
	}

	public GBPhysicalWorld(GizmoWorld physgizcomm)
	{
		this();
		if (physgizcomm == null)
		{
			throw new IllegalArgumentException("null pgcomm");
		}
		this.physgizcomm = physgizcomm;
	}

	public void setPhysGizComm(GizmoWorld physgizcomm)
	{
		if (physgizcomm == null)
		{
			throw new IllegalArgumentException("null pgcomm");
		}
		this.physgizcomm = physgizcomm;
	}

	public void addFixedObject(PhysicalObject object)
	{
		if (object == null)
		{
			throw new IllegalArgumentException("null object");
		}
		fixedobjs.addElement(object);
	}

	public void addMobileObject(PhysicalObject object)
	{
		if (!(object instanceof MobilePO))
		{
			throw new IllegalArgumentException("not a MobilePO");
		}
		mobileobjs.addElement(object);
		// The energy budget comes from the ball's speed and height at the moment it is added.
		evector.addElement(new Double(getEnergy(((MobilePO) object))));
	}

	public void addPivotObject(PhysicalObject object)
	{
		if (!(object instanceof PivotPO))
		{
			throw new IllegalArgumentException("not a PivotPO");
		}
		pivotobjs.addElement(object);
	}

	public void removePhysicalObject(PhysicalObject object)
	{
		if (object == null)
		{
			throw new IllegalArgumentException("bad object");
		}
		// The lists are checked in order: fixed, then mobile, then pivot. An object held in more
		// than one list is removed only from the first one found.
		if (fixedobjs.contains(object))
		{
			fixedobjs.remove(object);
		}
		else if (mobileobjs.contains(object))
		{
			// The index is read before the removal so that the matching energy entry can be
			// dropped from evector.
			int i = mobileobjs.indexOf(object);
			mobileobjs.remove(object);
			evector.removeElementAt(i);
		}
		else if (pivotobjs.contains(object))
		{
			pivotobjs.remove(object);
		}
		else
		{
			throw new IllegalArgumentException("object not present in world");
		}
	}

	public Vector getNearPOs(MobilePO ball)
	{
		// Every fixed object is returned, whatever the ball's position; getNearMOs and
		// getNearPivotPOs likewise return their whole lists.
		return fixedobjs;
	}

	public Vector getNearMOs(MobilePO ball)
	{
		return mobileobjs;
	}

	public Vector getNearPivotPOs(MobilePO ball)
	{
		return pivotobjs;
	}

	public Vector assignTimeToCollide(double t, Object BE, Vector current,
			Object shape, MobilePO primary)
	{
		if ((BE == null) || (current == null) || (shape == null)
				|| (primary == null))
		{
			throw new IllegalArgumentException(
					"an argument to assignTimeToCollide was null");
		}
		// A collision record has four entries: the object hit, the time, the shape hit and the
		// moving ball.
		Vector result = new Vector();
		// The new candidate replaces the current record only when that record is empty or strictly
		// later. For example, a record holding 0.4 loses to t = 0.3, but a tie keeps the earlier
		// record.
		if ((current.size() == 0) || (((Double) current.elementAt(1)).doubleValue() > t))
		{
			result.addElement(BE);
			result.addElement(new Double(t));
			result.addElement(shape);
			result.addElement(primary);
		}
		else
		{
			result = current;
		}
		return result;
	}

	public double getEnergy(MobilePO ball)
	{
		if (ball == null)
		{
			throw new IllegalArgumentException(
					"tried to get energy on a non-existent ball");
		}
		// Mass is the circle's area, so a ball of radius 0.25 has mass about 0.196. Potential
		// energy uses the board height minus the center's y as the height.
		double mass = (ball.getCircle().getRadius())
				* (ball.getCircle().getRadius()) * Math.PI;
		double energy = .5 * mass * (ball.getVelocity().length())
				* (ball.getVelocity().length())
				+ mass * (GameOptions.getGravityConstant())
				* (GameOptions.getMaxBoardHeight() - ball.getCircle()
						.getCenter().y());
		return energy;
	}

	public void getNewVelocity(MobilePO ball, int index, Vect changeVector)
	{
		if (ball == null)
		{
			throw new IllegalArgumentException(
					"trying to get new velocity on a non-existent ball");
		}
		if (changeVector == null)
		{
			throw new IllegalArgumentException(
					"trying to get new velocity on a ball with a weird changev");
		}
		// The index must be the ball's position in mobileobjs so that it reads that ball's own
		// energy entry.
		if ((index < 0) || (index >= evector.size()))
		{
			throw new IllegalArgumentException(
					"trying to get new velocity on a ball with no energy recorded");
		}
		ball.setVelocity(ball.getVelocity().plus(changeVector));
		Vect v = ball.getVelocity();
		double height = GameOptions.getMaxBoardHeight()
				- ball.getCircle().getCenter().y();
		double radius = ball.getCircle().getRadius();
		double e = ((Double) (evector.elementAt(index))).doubleValue();
		double factor = (radius * radius * Math.PI);
		// Delta is the factor that would scale the speed so that kinetic energy equals the
		// recorded energy minus the current potential energy.
		double delta = Math.sqrt((2 * (e - ((GameOptions.getGravityConstant())
				* factor * height)))
				/ (factor * v.length() * v.length()));
		// The result is NaN when the recorded energy is below the current potential energy, or
		// when the speed is zero. In that case the budget is reset to the ball's present energy
		// instead of scaling.
		if (delta != delta)// if NaN
		{
			evector.setElementAt(new Double(getEnergy(ball)), index);
		}
		else if (!v.equals(new Vect(0, 0))
				&& (getEnergy(ball) - e > 5))
		{
			ball.setVelocity(v.times(delta));
		}
	}

	public Vector doPossibleCollisionWithFixedStuff(PhysicalObject BE,
			MobilePO ball, Vector current)
	{
		if (ball == null)
		{
			throw new IllegalArgumentException(
					"trying to determine a collision with a non-existent ball");
		}
		if (BE == null)
		{
			throw new IllegalArgumentException(
					"trying to determine a collision with a non-existent object");
		}
		// Each shape is tested on its own: circles with the circle-collision time, segments with
		// the wall-collision time. Shapes of any other type are skipped.
		Iterator iter = BE.getPrimativeShapes().iterator();
		while (iter.hasNext())
		{
			Object next = iter.next();
			if (next instanceof Circle)
			{
				current = assignTimeToCollide(Geometry
						.timeUntilCircleCollision(((Circle) next), ball
								.getCircle(), ball.getVelocity()), BE, current,
						next, ball);
			}
			if (next instanceof LineSegment)
			{
				current = assignTimeToCollide(Geometry.timeUntilWallCollision(
						((LineSegment) next), ball.getCircle(), ball
								.getVelocity()), BE, current, next, ball);
			}
		}
		return current;
	}

	public void advanceTime(double time)
	{
		double timetogo = time;
		while (timetogo > 0)
		{
			Iterator iter = mobileobjs.iterator();
			Vector collisionData = new Vector();
			// One record is shared across every ball, so only the single earliest collision in the
			// whole world survives this scan.
			while (iter.hasNext())
			{
				MobilePO ball = ((MobilePO) (iter.next()));
				Iterator staticitr = getNearPOs(ball).iterator();
				Iterator mobileitr = getNearMOs(ball).iterator();
				Iterator pitr = getNearPivotPOs(ball).iterator();
				while (staticitr.hasNext())
				{
					collisionData = this.doPossibleCollisionWithFixedStuff(
							((PhysicalObject) (staticitr.next())), ball,
							collisionData);
				}
				while (mobileitr.hasNext())
				{
					MobilePO mob = (MobilePO) mobileitr.next();
					if (mob != ball)
					{
						// For a ball-ball collision, the other ball serves as both the hit object
						// and the hit shape. This is why the resolution below tests hitShape for
						// Ball.
						collisionData = assignTimeToCollide(Geometry
								.timeUntilBallBallCollision(ball.getCircle(),
										ball.getVelocity(), mob.getCircle(),
										mob.getVelocity()), mob, collisionData,
								mob, ball);
					}
				}
				while (pitr.hasNext())
				{
					collisionData = this.doPossibleCollisionWithFixedStuff(
							((PivotPO) (pitr.next())), ball, collisionData);
				}
			}
			double timechange = timetogo;
			if (collisionData.size() > 0)
			{
				timechange = (((Double) (collisionData.elementAt(1)))
						.doubleValue());
			}
			// The step never goes past the remaining time. With no collision recorded, the whole
			// remaining time is used.
			if (timechange > timetogo)
			{
				timechange = timetogo;
			}
			// Every ball moves in a straight line for the step, then receives gravity. The loop
			// index i is the evector index that getNewVelocity needs.
			for (int i = 0; i < mobileobjs.size(); i++)
			{
				MobilePO ball = ((MobilePO) (mobileobjs.elementAt(i)));
				ball.moveBy(ball.getVelocity().times(timechange));
				// The velocity change is the gravity constant times the step, along Y_HAT. For
				// example, a constant of 25 and a step of 0.05 add 1.25 to the y speed.
				getNewVelocity(ball, i, Vect.Y_HAT.times(
						GameOptions.getGravityConstant()).times(timechange));
				physgizcomm.movementAlert(ball);
			}
			// A collision is resolved only when it ends the step early. A collision at exactly the
			// remaining time is left for the next call.
			if (timechange < timetogo)
			{
				MobilePO ball = ((MobilePO) (collisionData.elementAt(3)));
				Object hitObject = collisionData.elementAt(0);
				Object hitShape = collisionData.elementAt(2);
				Vect currentVelocity = new Vect(0, 0);
				// If the hit shape matches none of the branches below, the ball's velocity is set
				// to this zero pair.
				Geometry.VectPair newSpeeds = new Geometry.VectPair(
						currentVelocity, currentVelocity);
				if (hitShape instanceof LineSegment)
				{
					currentVelocity = ball.getVelocity();
					Vect v = Geometry.reflectWall(((LineSegment) hitShape),
							currentVelocity);
					newSpeeds = new Geometry.VectPair(v, v);
				}
				if (hitShape instanceof Circle)
				{
					Circle hitCircle = ((Circle) (hitShape));
					currentVelocity = ball.getVelocity();
					Vect v = Geometry.reflectCircle(hitCircle.getCenter(), ball
							.getCircle().getCenter(), currentVelocity);
					newSpeeds = new Geometry.VectPair(v, v);
					// reflect circle around and set the pair
				}
				if (hitShape instanceof Ball)
				{
					Ball otherball = ((Ball) (collisionData.elementAt(2)));
					Circle cb = ball.getCircle();
					Circle cob = otherball.getCircle();
					// Masses are the circles' areas, matching getEnergy.
					newSpeeds = Geometry
							.reflectBalls(cb.getCenter(), cb.getRadius()
									* cb.getRadius() * Math.PI, ball
									.getVelocity(), cob.getCenter(), cob
									.getRadius()
									* cob.getRadius() * Math.PI, otherball
									.getVelocity());
					otherball.setVelocity(newSpeeds.v2);
				}
				ball.setVelocity(newSpeeds.v1);
				if (hitShape instanceof Ball)
				{
					// The energy moved from one ball to the other, so both recorded energies are
					// taken anew; else getNewVelocity scales the struck ball back to its old budget.
					evector.setElementAt(new Double(getEnergy(ball)), mobileobjs.indexOf(ball));
					evector.setElementAt(new Double(getEnergy((Ball) hitShape)), mobileobjs.indexOf(hitShape));
				}
				// The alert is sent after the new velocities are set.
				physgizcomm.collisionAlert(ball, ((PhysicalObject) hitObject));
			}
			for (int i = 0; i < pivotobjs.size(); i++)
			{
				PivotPO pivot = ((PivotPO) (pivotobjs.elementAt(i)));
				if (pivot.getAngularVelocity() != 0)
				{
					// Angular velocity is in degrees per unit time, converted to radians for
					// Angle. For example, 90 with a step of 0.05 turns a pivot 4.5 degrees.
					pivot.setAngle(pivot.getAngle().plus(
							new Angle(Math.toRadians((
									pivot.getAngularVelocity() * timechange)))));
					physgizcomm.movementAlert(pivot);
				}
			}
			timetogo -= timechange;
		}
	}
}
