/*
 * Passes both calls straight to its repository, so how the flag is kept, and for how long, is up
 * to the repository.
 */
package app.state3

class WelcomeStateService(private val repository: WelcomeStateRepository) {

    fun markWelcomeShown(){
        repository.markWelcomeShown()
    }

    fun isWelcomeShown() : Boolean {
        return repository.isWelcomeShown()
    }
}
