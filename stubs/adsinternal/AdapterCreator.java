// Stand-in for the ad SDK's mediation adapter creator (also called c6.l10); no mediation here.
package adsinternal;

public class AdapterCreator {
}
