// Stand-in for the Tealium SDK's dispatches: an event name with its data.
package dispatcher

open class Dispatch(val eventName: String, val data: Map<String, Any>)

class TrackEvent(eventName: String, data: Map<String, Any>) : Dispatch(eventName, data)

class TrackEventNow(eventName: String, data: Map<String, Any>) : Dispatch(eventName, data)
