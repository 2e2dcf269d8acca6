package com.garnora.granifysdk.mutators

/**
 * Changes waiting to be applied to the next request model; apply runs them in order and forgets them.
 */
class ModelMutator<Model> {
    private val mutations = ArrayList<(Model) -> Unit>()

    @Synchronized
    fun addMutation(mutation: (Model) -> Unit) {
        mutations.add(mutation)
    }

    @Synchronized
    fun apply(model: Model): Model {
        mutations.forEach { it(model) }
        mutations.clear()
        return model
    }
}
