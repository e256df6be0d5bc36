/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this program uses. */
package com.jess.arms.integration;

/** The type the presenters are injected with; nothing here uses its members. */
public final class AppManager {
}
