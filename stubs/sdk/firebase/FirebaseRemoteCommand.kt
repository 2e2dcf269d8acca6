// Stand-in for the Tealium SDK's Firebase remote command; it forwards nothing to Firebase.
package firebase

import android.app.Application
import remotecommands.RemoteCommand

class FirebaseRemoteCommand(application: Application) : RemoteCommand("firebaseAnalytics")
