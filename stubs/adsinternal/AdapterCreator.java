// Stand-in for the ad SDK's mediation adapter creator; no mediation here.
package adsinternal;

public class AdapterCreator {
}
