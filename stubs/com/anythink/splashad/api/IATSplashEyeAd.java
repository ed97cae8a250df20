// Stand-in for the TopOn (AnyThink) ad SDK's splash "eye" (small follow-up window); the stand-in has none.
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
