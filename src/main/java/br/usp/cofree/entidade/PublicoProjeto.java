/*
 * Maps a target-audience row of the PublicoProjeto table, with a description, an opinion text and
 * an impact value, and lists all audiences. It has the same shape as the other lookup entities:
 * property access through getters, a caller-assigned int id, and a @Transient list getter. That
 * getter opens a manager, queries, closes it and returns the rows.
 */
package br.usp.cofree.entidade;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import br.usp.cofree.util.JPAUtil;

@Entity
@Table(name = "PublicoProjeto", catalog = "cofree")
public class PublicoProjeto implements Serializable {

	private int idPublicoProjeto;
	private String descricao;
	private String parecerAtratividade;
	private String impactoAtratividade;

	public PublicoProjeto() {
	}

	public PublicoProjeto(int idPublicoProjeto, String descricao,
			String parecerAtratividade, String impactoAtratividade) {
		this.idPublicoProjeto = idPublicoProjeto;
		this.descricao = descricao;
		this.parecerAtratividade = parecerAtratividade;
		this.impactoAtratividade = impactoAtratividade;
	}

	@Id
	@Column(name = "idPublicoProjeto", unique = true, nullable = false)
	public int getIdPublicoProjeto() {
		return this.idPublicoProjeto;
	}

	public void setIdPublicoProjeto(int idPublicoProjeto) {
		this.idPublicoProjeto = idPublicoProjeto;
	}

	/**
	 * The description allows up to 30 characters and may not be null.
	 */
	@Column(name = "descricao", nullable = false, length = 30)
	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "parecerAtratividade", nullable = false, length = 1500)
	public String getParecerAtratividade() {
		return this.parecerAtratividade;
	}

	public void setParecerAtratividade(String parecerAtratividade) {
		this.parecerAtratividade = parecerAtratividade;
	}

	@Column(name = "impactoAtratividade", nullable = false, length = 8)
	public String getImpactoAtratividade() {
		return this.impactoAtratividade;
	}

	public void setImpactoAtratividade(String impactoAtratividade) {
		this.impactoAtratividade = impactoAtratividade;
	}
        
        @Transient
        public List<PublicoProjeto> getPublicosProjeto(){
            
            EntityManager em = JPAUtil.getEntityManager();
            List listaPublicos = em.createQuery("SELECT p FROM PublicoProjeto p").getResultList();
            // The list is read fully before close, so it stays usable afterward, but its entities
            // are detached.
            em.close();
            
            return listaPublicos;
        }
        
        
}
