package unnamed;

import android.content.Context;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

/** Finds the credential provider for a request. */
public final class ProviderFactory {
  public final Context context;
  public final int kind;

  public ProviderFactory(Context context, int kind) {
    this.context = context;
    this.kind = kind;
  }

  /** The Play-services provider, or null where it is not available on the device. */
  public static CredentialProviderPlayServicesImpl findProvider(ProviderFactory factory, Object request) {
    CredentialProviderPlayServicesImpl provider = new CredentialProviderPlayServicesImpl();
    return provider.isAvailableOnDevice() ? provider : null;
  }
}
