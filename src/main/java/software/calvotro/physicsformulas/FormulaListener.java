package software.calvotro.physicsformulas;

/**
 * Implemented by the host to react to formula list changes, clicks and long clicks.
 */
public interface FormulaListener {
    // Метод для вывода списка формул в фрагменте из секции
    public void changeFormulaAdapter(int position);
    // Метод для создания фрагмента с детальным описанием
    // информации по формуле
    public void onFormulaClick(int sectionID, int formulaID);
    // метод, который срабатывает при долгом нажатии на одну формулу
    public void onFormulaLongClick(LFAListener lfaListener);
}
