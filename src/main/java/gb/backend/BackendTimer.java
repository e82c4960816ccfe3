package gb.backend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/** An internal, "clock-like" timer to be used by the backend.
 *  
 */
public class BackendTimer {
	
	/// the timer we use internally
	private Timer internalTimer;
	
  /// the object we use to notify of timer ticks.
  private TimerUser internalTimerUser;
  
  /// one second
  public static final int ONE_SECOND = 1000;
  
  /**
   * Initialize a new backend timer. 
   * 
   * Note that you should forfeit control of <code>timer</code>,
   * he will now have to "expire" at whatever internalTimerInvocationRate is used, until
   * he is collected by garbage collector (there is no stop function). When the user 
   * gives up his pointer to <code>timer</code>, <code>timer</code> and all the 
   * BackendTimer objects created for him will be garbage collected together.
   * 
   * @param timer - the user who will be notified by timer invocations.
   * @param internalTimerInvocationRate - the # of times per second that <code>this.timer</code>
   *  			will invoke BackendTimer TIMERUSER.onTimer()
   */
  public BackendTimer(TimerUser timer, final int internalTimerInvocationRate) {
  	if (timer == null) {
		  throw new IllegalArgumentException("can't use a null timeruser");
  	}
  	this.internalTimerUser = timer;
  	
  	// set up timer here
    final int milliDel = ONE_SECOND / internalTimerInvocationRate;
    
  	// A Swing Timer fires on the event dispatch thread, so onTimer runs there.
  	this.internalTimer = new Timer(milliDel, new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				internalTimerUser.onTimer();
			}
				
	  });
  	
  	// Started right away, and it repeats. There is no way to stop it from this class.
  	this.internalTimer.start();
  }
	
  /** An interface to allow classes to be called regularly by Timers
   * 
   */
  public interface TimerUser {
    public abstract void onTimer();
  }
}
