package unnamed

import kotlinx.coroutines.sync.Mutex

/** A coroutine mutex. */
class Mutator : Mutex by Mutex()
