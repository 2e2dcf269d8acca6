/*
 * Exposes one shared stateFlow of nullable StateHolder sets, built by passing EmptySetInitializer
 * to x_2.f.
 */
package app.state

import x0.d2_2
import x0.x_2

object SetStateHolder {
    val stateFlow: d2_2<Set<StateHolder>?> = x_2.f(EmptySetInitializer)
}
