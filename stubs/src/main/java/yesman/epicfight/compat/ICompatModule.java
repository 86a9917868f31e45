// Stand-in for Epic Fight: yesman.epicfight.compat.ICompatModule.
package yesman.epicfight.compat;

public interface ICompatModule {
}
