// Stand-in for the Tealium SDK's collectors module factory; it collects nothing.
package collect

object TrackingModules
