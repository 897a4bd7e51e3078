// Stand-in for the game's screen: a type only; the client's field holds one while a screen is open.
package net.minecraft;

public class class_437 {
}
