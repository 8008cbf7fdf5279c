package unnamed

/** A request to clear the signed-in credential state. */
class ClearStateRequest
