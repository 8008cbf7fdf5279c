package unnamed

/** The shape that a shadow is drawn from. */
class ShadowShape
