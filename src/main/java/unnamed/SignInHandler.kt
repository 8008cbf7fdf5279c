package unnamed

import android.os.CancellationSignal
import java.util.concurrent.Executor

/** The sign-in-intent controller: its failures go to the callback as the begin-sign-in controller's do. */
class SignInHandler(signal: CancellationSignal, executor: Executor, callback: ContinuationCallback) :
    CredentialHandler(signal, executor, callback)
