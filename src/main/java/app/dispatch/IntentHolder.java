package app.dispatch;

import android.content.Intent;

/**
 * Holds an Intent together with a task source.
 */
public final class IntentHolder {

  public final Intent intent;
  /**
   * Created per holder, so each intent has its own task to complete.
   */
  public final tasks.TaskSource taskSource = new tasks.TaskSource();

  public IntentHolder(Intent intent) {
    this.intent = intent;
  }
}
