package gb.physics;

/**
 * Performs Newton's method on a function to find the roots
 */
public class Newton {

	// maximum number of steps
	private static final int MAX_STEPS = 20;

	// epsilon
	private static final double epsilon = 1.0e-9;
	
	private Newton() {
	}

	public static interface Function {
		public Result evaluate( double x);
	}

	public static class Result {
		public Result( double f, double f_prime) {
			this.f = f;
			this.f_prime = f_prime;
		}

		public final double	f;
		public final double	f_prime;
	}

	/**
	 * Locates a root of the function in the range given here.
	 * 
	 * <p>
	 * We evaluate the function at intervals of eps, starting one step below
	 * <tt>lo</tt> and continuing past <tt>hi</tt>. If we find a pair of
	 * consecutive points where f changes sign or f' changes sign, Newton's
	 * method is started from the later point; a root it finds within the last
	 * step is returned.
	 * 
	 * @param function
	 *            the function to search
	 * @param lo
	 *            low end of interval to search
	 * @param hi
	 *            high end of interval to search
	 * @param eps
	 *            the spacing to check for f changing
	 * 
	 * @return the root found, or NaN if there is none
	 */
	public static double findRoot(Function function, double lo, double hi, double eps) {
		// s and oldp start as NaN, and any product with NaN compared with <= is false, so the
		// first defined sample never counts as a sign change.
		double s = Double.NaN;
		double oldp = Double.NaN;

		// We sample beyond the end-points, so that roots at the
		// end-points are not missed.
		double x = lo - eps - eps;
		// x is stepped before each sample, so sampling runs from lo - eps up to about hi + 2*eps;
		// e.g. lo=0, hi=1, eps=0.5 samples -0.5, 0, 0.5, 1, 1.5, 2.
		while (x < hi + eps + eps) {
			x += eps;
			// values at the last point where f was defined
			double olds = s;
			double old_prime = oldp;

			Result evaluate = function.evaluate(x);
			double y = evaluate.f;
			double y_prime = evaluate.f_prime;
			// Undefined points are skipped and s/oldp keep the last defined values, so the next
			// comparison spans the gap.
			if (Double.isNaN(y)) {
				continue;
			}
			s = y;
			oldp = y_prime;

			// <= makes an exact zero count as a sign change against both neighbours.
			boolean sign_changed_y = (y * olds <= 0.0);
			boolean sign_changed_y_prime = (y_prime * old_prime <= 0);

			// If the y values have different signs,
			// or the first derivatives have different signs,
			// look for a root near here.
			if (sign_changed_y || sign_changed_y_prime) {
				double p_root = findRoot(function, x);

				// Only a root inside the last step [x - eps, x] is accepted; otherwise scanning
				// goes on.
				if (p_root <= x && p_root >= x - eps) {
					return p_root;
				}
			}
		}

		return Double.NaN;
	}// findRoot(double lo, double hi, double eps)

	/**
	 * Use Newton's method to find an approximate root near start.
	 * We assume that our initial guess for the root is already pretty close.
	 */
	public static double findRoot(Function function, double start) {
		double t = start;

		// Limit the number of loops to prevent a degenerate problem from
		// paralyzing us.
		for (int loop = 0; loop < MAX_STEPS; loop++) {
			Result evaluate = function.evaluate(t);
			
			// Finish immediately if some values come out undefined.
			double dscore = evaluate.f_prime;
			double score = evaluate.f;
			if (Double.isNaN(score) || Double.isNaN(dscore)) {
				return Double.NaN;
			}

			// make the next guess
			double next = t - score / dscore;

			// Converged: accept only if the function is close to zero here.
			if (Math.abs(next - t) < epsilon) {
				// A tiny step alone is not enough, because a steep f' can shrink the step while f
				// is still large, so |f| must also be within epsilon * 1000.
				return (Math.abs(score) < epsilon * 1000) ? next : Double.NaN;
			}

			t = next;
		}

		// Got bored.
		return Double.NaN;
	}

}
