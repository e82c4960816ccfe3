package gb.prototypes;

import gb.GameOptions;
import gb.backend.Ball;
import gb.backend.GizmoWorld;
import gb.backend.MobilePO;
import gb.backend.PhysicalObject;
import gb.backend.PhysicalWorld;
import gb.backend.PivotPO;
import gb.physics.Angle;
import gb.physics.Circle;
import gb.physics.Geometry;
import gb.physics.LineSegment;
import gb.physics.Vect;

import java.util.Iterator;
import java.util.Vector;

/**
 * 
 * <p>
 * An implementation of the PhysicalWorld interface.
 * 
 */

public class PrototypePhysicalWorld implements PhysicalWorld {

	/* vectors of objects */
	private Vector fixedobjs;

	private Vector mobileobjs;

	private Vector pivotobjs;

	/* when we get input from the user, we need to tell the gizmocomm about it */
	private GizmoWorld physgizcomm;

	/*
	 * each entry in this corresponds with a mobileobjs entry. probably stupid.
	 */
	private Vector evector;

	/**
	 * Allocates the vectors, then refuses construction: this is an old
	 * version.
	 */
	public PrototypePhysicalWorld() {
		fixedobjs = new Vector();
		mobileobjs = new Vector();
		evector = new Vector();
		pivotobjs = new Vector();

		// Every construction ends here, since the one-argument constructor calls this() first.
		throw new IllegalArgumentException("This is an old version. don't use");
	}

	/**
	 * allocate vectors and save a pointer to pgc for later use
	 */
	public PrototypePhysicalWorld(GizmoWorld pgc) {
		this();
		if (pgc == null) {
			throw new IllegalArgumentException("null pgcomm");
		}
		physgizcomm = pgc;
	}

	/**
	 * set the pointer to pgc for later use
	 */
	public void setPhysGizComm(GizmoWorld pgc) {
		if (pgc == null) {
			throw new IllegalArgumentException("null pgcomm");
		}
		physgizcomm = pgc;
	}

	/**
	 * here, we assume that all fixed objects are simple (not composite)
	 */
	public void addFixedObject(PhysicalObject fs) {
		if (fs == null) {
			throw new IllegalArgumentException("null object");
		}
		fixedobjs.addElement(fs);
	}

	/**
	 * adds a mobile object to be moved during motion. includes ball!
	 */
	public void addMobileObject(PhysicalObject mo) {
		// instanceof is false for null, so null is rejected here as well.
		if (!(mo instanceof MobilePO)) {
			throw new IllegalArgumentException("not a MobilePO");
		}
		mobileobjs.addElement(mo);
		// evector is parallel to mobileobjs: entry i holds the energy recorded for mobile i at
		// insertion.
		evector.addElement(new Double(getEnergy((MobilePO) mo)));
	}

	/**
	 * adds an object to be spun during motion.
	 */
	public void addPivotObject(PhysicalObject pomo) {
		if (!(pomo instanceof PivotPO)) {
			throw new IllegalArgumentException("not a PivotPO");
		}
		pivotobjs.addElement(pomo);
	}

	/**
	 * removes any physically moving object.
	 */
	public void removePhysicalObject(PhysicalObject ob) {
		if (ob == null) {
			throw new IllegalArgumentException("bad object");
		}

		// Lists are checked in order, and only the first list holding the object loses it.
		if (fixedobjs.contains(ob)) {
			fixedobjs.remove(ob);
			return;
		}
		if (mobileobjs.contains(ob)) {
			// The index is taken before removal so that the matching energy entry goes too,
			// keeping the two vectors aligned.
			int i = mobileobjs.indexOf(ob);
			mobileobjs.remove(ob);
			evector.removeElementAt(i);
			return;
		}
		if (pivotobjs.contains(ob)) {
			pivotobjs.remove(ob);
			return;
		}

		// Removing an object that is not present is an error, not a no-op.
		throw new IllegalArgumentException("object not present in world");
	}

	/**
	 * returns a vector of the objects close to a given mobile object; for now
	 * this is every fixed object
	 */
	public Vector getNearPOs(MobilePO mo) {
		// This is the world's own Vector, so changes by callers change the world.
		return (fixedobjs);
	}

	/**
	 * see getNearPOs comment
	 */
	public Vector getNearMOs(MobilePO mo) {
		return (mobileobjs);
	}

	/**
	 * same as getNearPOs, but just includes the pivot objects
	 */
	public Vector getNearPivotPOs(MobilePO mo) {
		return (pivotobjs);
	}

	/**
	 * This function takes in some information and determines whether or not the
	 * time of this collision is more important than the time of every other
	 * collision thus far considered. If so, it makes it the minimum. It's
	 * probably bogus to define the collision time as the time it takes for a
	 * ball's center to collide with the other object's locus of radius-expanded
	 * points.
	 * 
	 */
	public Vector assignTimeToCollide(double time, Object obj1, Vector mintime,
			Object obj2, MobilePO ball) {
		if (obj1 == null || mintime == null || obj2 == null || ball == null) {
			throw new IllegalArgumentException("an argument to "
					+ "assignTimeToCollide was null");
		}
		Vector newmintime = new Vector();

		// mintime layout: [obj1, time, obj2, ball]. An empty vector is always replaced; otherwise
		// the old entry stays unless the new time is strictly smaller, so ties keep the first
		// found. mintime itself is never modified.
		if (mintime.size() != 0
				&& !(((Double) mintime.elementAt(1)).doubleValue() > time)) {
			newmintime = mintime;
		} else {
			/* we are the minimum time to collide */
			newmintime.addElement(obj1);
			newmintime.addElement(new Double(time));
			newmintime.addElement(obj2);
			newmintime.addElement(ball);
		}
		return (newmintime);
	}

	/**
	 * get the energy of a ball.
	 */
	public double getEnergy(MobilePO ball) {
		if (ball == null) {
			throw new IllegalArgumentException("tried to get energy on a "
					+ "non-existent ball");
		}
		double mass,
		velhelp;
		// Mass is taken as the area pi*r^2; r=2 gives about 12.57.
		mass = ball.getCircle().getRadius() * ball.getCircle().getRadius() *
				Math.PI;
		velhelp = ball.getVelocity().length() * ball.getVelocity().length();
		double energy = 0;

		/* E = 1/2mv^2 + mgh */
		/*
		 * velocity is in pixels per second. mass is in pixels^2 times
		 * constants...bogus. heights are in pixels, g is in pixels/s^2.
		 * 
		 * I guess this is all right as long as everything is in the same units.
		 */
		energy += (0.5 * mass * velhelp);
		// Height is the board height less y; e.g. y=15 gives h=5.
		energy += (mass * GameOptions.getGravityConstant() * (GameOptions.getMaxBoardHeight() - (ball.getCircle().getCenter().y())));

		return (energy);
	}

	/**
	 * Determine the new velocity of a ball in terms of accelerated velocity and
	 * the ball's energy
	 */
	public void getNewVelocity(MobilePO ball, int indexinmovector, Vect changev) {
		if (ball == null) {
			throw new IllegalArgumentException("trying to get new velocity on "
					+ "a non-existent ball");
		}
		if (changev == null) {
			throw new IllegalArgumentException("trying to get new velocity on "
					+ "a ball with a weird changev");
		}
		// The index must point at a recorded energy in evector.
		if (indexinmovector < 0 || indexinmovector >= evector.size()) {
			/* a bad index */
			throw new IllegalArgumentException("trying to get new velocity on "
					+ "a ball with no energy recorded");
		}
		// The gravity change is applied first, and the energy correction below then works on the
		// new velocity.
		ball.setVelocity(ball.getVelocity().plus(changev));
		Vect thevel = ball.getVelocity();
		double height = GameOptions.getMaxBoardHeight() - ball.getCircle().getCenter().y();
		double radius = ball.getCircle().getRadius();
		double my_energy = ((Double) (evector.elementAt(indexinmovector))).doubleValue();
		double mass = radius * radius * Math.PI;
		/*
		 * The ratio between the speed the recorded energy allows after gravity
		 * takes its cut and the current speed. This may be NaN, so check for
		 * that below.
		 */
		double velhelp = Math.sqrt(2.0
				* (my_energy - GameOptions.getGravityConstant() * mass * height)
				/ (mass * thevel.length() * thevel.length()));

		// velhelp != velhelp is true only for NaN.
		if (velhelp != velhelp) { /*
								   * NaN: record the ball's current energy
								   * instead
								   */
			this.evector.setElementAt(new Double(this.getEnergy(ball)), indexinmovector);
		} else if (!(thevel.equals(new Vect(0, 0)))) {
			// The speed is rescaled only when the current energy exceeds the recorded energy by
			// more than 5; a ball below it is left alone.
			if (this.getEnergy(ball) - my_energy > 5) {
				ball.setVelocity(thevel.times(velhelp));
			}
		} // trying to preserve direction and set energy to constant
	}

	/**
	 * Here we let a ball who is moving around collide with fixed objects. Every
	 * shape in the PO is checked. The user is responsible for filling out the
	 * PrimativeShapes vector in POs
	 */
	public Vector doPossibleCollisionWithFixedStuff(PhysicalObject thing,
			MobilePO ball, Vector temp) {
		double mintime;
		if (ball == null) {
			throw new IllegalArgumentException("trying to determine a "
					+ "collision with a non-existent ball");
		}
		if (thing == null) {
			throw new IllegalArgumentException("trying to determine a "
					+ "collision with a non-existent object");
		}
		// Only Circle and LineSegment shapes are timed; other shapes are ignored.
		Iterator usefulshapes = thing.getPrimativeShapes().iterator();
		Object usefulshapes_next_object;
		while (usefulshapes.hasNext()) {
			usefulshapes_next_object = usefulshapes.next();
			if (usefulshapes_next_object instanceof Circle) {
				mintime = Geometry.timeUntilCircleCollision(
						(Circle) usefulshapes_next_object, ball.getCircle(),
						ball.getVelocity());
				temp = assignTimeToCollide(mintime, thing, temp,
						usefulshapes_next_object, ball);
			}
			if (usefulshapes_next_object instanceof LineSegment) {
				mintime = Geometry.timeUntilWallCollision(
						(LineSegment) usefulshapes_next_object, ball.getCircle(),
						ball.getVelocity());
				temp = assignTimeToCollide(mintime, thing, temp,
						usefulshapes_next_object, ball);
			}
		}

		return (temp);
	}

	/**
	 * run the physics engine or a timeslice
	 */
	public void advanceTime(double timeslice) {
		double sofar = 0;

		// timesofar is the part of the timeslice still left to simulate.
		double timesofar = timeslice;

		while (timesofar > 0) {

			/*
			 * here, we check all the possible collisions within timesofar and
			 * pick the minimum
			 */

			Iterator allmobiles = mobileobjs.iterator();
			// A fresh empty vector each pass means "no collision yet".
			Vector nextmintime = new Vector();
			/*
			 * vector: elements at 0 and 2: objects involved in collision;
			 * element at 1: time to collision; element at 3: the MobilePO
			 * that's the doing-colliding
			 */
			MobilePO nextcollider, othermobile;

			double mintimecircle;
			while (allmobiles.hasNext()) {
				nextcollider = (MobilePO) allmobiles.next();
				Vector nearfixed = this.getNearPOs(nextcollider);
				Vector mobilepos = this.getNearMOs(nextcollider);
				Vector pivotpos = this.getNearPivotPOs(nextcollider);
				Iterator nearfixed_it = nearfixed.iterator();
				Iterator mobilepos_it = mobilepos.iterator();
				Iterator pivotpos_it = pivotpos.iterator();

				while (nearfixed_it.hasNext()) {
					PhysicalObject fixedobject = (PhysicalObject) nearfixed_it.next();
					nextmintime = this.doPossibleCollisionWithFixedStuff(
							fixedobject, nextcollider, nextmintime);
				}

				while (mobilepos_it.hasNext()) {
					othermobile = (MobilePO) mobilepos_it.next();
					// A ball is never timed against itself.
					if (othermobile != nextcollider) {
						mintimecircle = Geometry.timeUntilBallBallCollision(
								nextcollider.getCircle(),
								nextcollider.getVelocity(),
								othermobile.getCircle(),
                                othermobile.getVelocity());
						// The other ball is stored as both obj1 and the shape, so the Ball branch
						// below handles it.
						nextmintime = assignTimeToCollide(mintimecircle,
								othermobile, nextmintime, othermobile,
								nextcollider);
					}
				}

				/*
				 * this is a little redundant now, as this is the same as what
				 * happens above.
				 */
				while (pivotpos_it.hasNext()) {
					PivotPO pivoting_object = (PivotPO) pivotpos_it.next();
					nextmintime = this.doPossibleCollisionWithFixedStuff(
							pivoting_object, nextcollider, nextmintime);
				}

			}

			// With no candidate, the whole remaining time is used.
			double timesliceofcollision = timesofar;
            if (nextmintime.size() > 0) {
				timesliceofcollision = ((Double) nextmintime.elementAt(1)).doubleValue();
			}
			/*
			 * find the minimum time until a collision.
			 */

			if (timesliceofcollision > timesofar) {
				timesliceofcollision = timesofar;
			}

			/*
			 * here, we deal with moving balls until the earliest collision
			 */

			Vect ourchange;
			MobilePO mover;

			for (int i = 0; i < mobileobjs.size(); i++) {
				mover = (MobilePO) mobileobjs.elementAt(i);
				/* first move each ball at the proper velocity */

				ourchange = mover.getVelocity().times(timesliceofcollision);
				// Every ball moves by the same sub-slice before velocities change.
				mover.moveBy(ourchange);

				/*
				 * then, set each ball to the right velocity based on gravity,
				 * current energy and height
				 */

				getNewVelocity(
						mover,
						i,
						Vect.Y_HAT.times(GameOptions.getGravityConstant()).times(
								timesliceofcollision));

				physgizcomm.movementAlert(mover);
			}

			// A collision is resolved only when it falls strictly inside the remaining time.
			if (timesliceofcollision < timesofar) {
				MobilePO hitter = (MobilePO) nextmintime.elementAt(3);
				Object hittee_obj = nextmintime.elementAt(0);
				Object hittee_shape = nextmintime.elementAt(2);
				// A shape matching none of the branches below leaves the hitter with zero
				// velocity.
				Vect newvelocity = new Vect(0, 0);
				Geometry.VectPair temp = new Geometry.VectPair(newvelocity,
						newvelocity);
				/*
				 * here, this shouldn't have any effect.
				 */

				if (hittee_shape instanceof LineSegment) {
					LineSegment wallseg = (LineSegment) hittee_shape;
					/*
					 * this line segment is currently used to reflect things.
					 * some day, we may instead consider the wall to be like a
					 * line of "balls" with the same radius, and thus define a
					 * non-boxy world.
					 */
					newvelocity = Geometry.reflectWall(wallseg,
                            hitter.getVelocity());
				}
				if (hittee_shape instanceof Circle) {
					Circle circle = ((Circle) hittee_shape);
					newvelocity = Geometry.reflectCircle(circle.getCenter(),
							hitter.getCircle().getCenter(), hitter.getVelocity());
				}
				if (hittee_shape instanceof Ball) {
					MobilePO hittee = (Ball) nextmintime.elementAt(2);

					Circle ball1 = hitter.getCircle();
					Circle ball2 = hittee.getCircle();
					// Masses are passed as pi*r^2, as in getEnergy.
					temp = Geometry.reflectBalls(ball1.getCenter(),
							ball1.getRadius() * ball1.getRadius() * Math.PI,
							hitter.getVelocity(), ball2.getCenter(),
							ball2.getRadius() * ball2.getRadius() * Math.PI,
							hittee.getVelocity());
					hittee.setVelocity(temp.v2);
					newvelocity = temp.v1;
				}
				hitter.setVelocity(newvelocity);
				physgizcomm.collisionAlert(hitter,
						(PhysicalObject) hittee_obj);
			}

			for (int k = 0; k < pivotobjs.size(); k++) {
				PivotPO movablespinner = (PivotPO) pivotobjs.elementAt(k);
				// Angular velocity is in degrees per unit time, turned into radians here; spinners
				// at rest get no movement alert.
				if (movablespinner.getAngularVelocity() != 0) {
					movablespinner
							.setAngle(movablespinner.getAngle()
									.plus(
											new Angle(
													Math
															.toRadians(movablespinner
																	.getAngularVelocity() *
																	timesliceofcollision))));
					physgizcomm.movementAlert(movablespinner);
				}
			}

			// Now, advance by the time that has just passed by

			sofar = timesliceofcollision;
			// The loop ends once the remaining time reaches zero or below.
			timesofar -= sofar;
		} /* while there is time left in the timeslice */
	} /* advanceTime */

}
