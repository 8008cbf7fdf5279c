/*
 * Argument holder that invoke.parseArgs fills from a command's payload. Both fields start as empty
 * strings, and each setter throws NullPointerException via getClass() rather than store null.
 */
package site.valdevio.auth;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class GoogleSignInArgs {
  private String nonce = "";
  private String serverClientId = "";

  public final String getNonce() {
    return this.nonce;
  }

  public final String getServerClientId() {
    return this.serverClientId;
  }

  public final void setNonce(String nonce) {
    nonce.getClass();
    this.nonce = nonce;
  }

  public final void setServerClientId(String serverClientId) {
    serverClientId.getClass();
    this.serverClientId = serverClientId;
  }
}
