package gb.backend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;

import javax.swing.Timer;

/** An internal, "clock-like" timer to be used by the backend.
 *  
 */
public class BackendTimer {
	
	/// the timer we use internally
	private Timer internalTimer;
	
  /// the object we use to notify of timer ticks, held weakly so that it can be collected.
  private WeakReference internalTimerUser;
  
  /// one second
  public static final int ONE_SECOND = 1000;
  
  /**
   * Initialize a new backend timer. 
   * 
   * Note that you should forfeit control of <code>timer</code>,
   * he will now have to "expire" at whatever internalTimerInvocationRate is used, until
   * he is collected by garbage collector (there is no stop function). When the user 
   * gives up his pointer to <code>timer</code>, <code>timer</code> can be collected, and
   * the first tick after that stops the internal timer, so the BackendTimer goes too.
   * 
   * @param timer - the user who will be notified by timer invocations.
   * @param internalTimerInvocationRate - the # of times per second that <code>this.timer</code>
   *  			will invoke BackendTimer TIMERUSER.onTimer()
   */
  public BackendTimer(TimerUser timer, final int internalTimerInvocationRate) {
  	if (timer == null) {
		  throw new IllegalArgumentException("can't use a null timeruser");
  	}
  	this.internalTimerUser = new WeakReference(timer);
  	
  	// set up timer here
    final int milliDel = ONE_SECOND / internalTimerInvocationRate;
    
  	// A Swing Timer fires on the event dispatch thread, so onTimer runs there.
  	this.internalTimer = new Timer(milliDel, new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				TimerUser user = (TimerUser) internalTimerUser.get();
				if (user == null) internalTimer.stop();
				else user.onTimer();
			}
				
	  });
  	
  	// Started right away, and it repeats until its user has been collected.
  	this.internalTimer.start();
  }
	
  /** An interface to allow classes to be called regularly by Timers
   * 
   */
  public interface TimerUser {
    public abstract void onTimer();
  }
}
