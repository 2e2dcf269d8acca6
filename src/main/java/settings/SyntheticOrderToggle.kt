package settings

/** Whether orders are placed as synthetic (test) orders (a developer setting). */
interface SyntheticOrderToggle {
    fun isEnabled(): Boolean
}
