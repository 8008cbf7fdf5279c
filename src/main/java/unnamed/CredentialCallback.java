package unnamed;

/** Implemented by the listeners that a credential request's failures go to. */
public interface CredentialCallback extends SignInCallback {}
