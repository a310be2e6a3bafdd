// 1.8 server stand-in.
package org.bukkit.command;

public class Command {
}
