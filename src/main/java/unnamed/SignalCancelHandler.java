package unnamed;

import android.os.CancellationSignal;

/** Cancels the signal handed to a provider when its request is cancelled. */
public final class SignalCancelHandler implements Runnable {
  public final CancellationSignal signal;
  public final int kind;

  public SignalCancelHandler(CancellationSignal signal, int kind) {
    this.signal = signal;
    this.kind = kind;
  }

  @Override
  public void run() {
    signal.cancel();
  }
}
