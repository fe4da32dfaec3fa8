/*
 * Empty package-private class with no members and no behavior.
 */
package com.tools.modern.mod;

class Placeholder {
}
